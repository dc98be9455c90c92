/*
 * Pairs a Base64 RSA-encrypted DES key with info encrypted under that key.
 */
package com.example.kingsunlibrary.EnAndDescryption;

public class DownloadKey {

    public String Key;
    public String Info;
}

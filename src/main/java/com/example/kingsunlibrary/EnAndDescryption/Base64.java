package com.example.kingsunlibrary.EnAndDescryption;

import com.sybelio.jzt.crypto.Base64Codec;

/** The kingsun request cipher's Base64: the app's codec under the name the cipher classes use. */
public class Base64 extends Base64Codec {
}

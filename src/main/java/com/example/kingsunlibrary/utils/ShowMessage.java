/*
 * Receives pay outcomes (success, failure, return to pay, exchange success), each passed a short
 * label string.
 */
package com.example.kingsunlibrary.utils;

public interface  ShowMessage {
    public void showSuccessMessage(String message);
    public void showFailMessage(String message);
    public void showBackGoPayMessage(String message);
    public void showExchangeSuccessMessage(String message);
}

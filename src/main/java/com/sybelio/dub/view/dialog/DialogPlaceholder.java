package com.sybelio.dub.view.dialog;

/**
 * Dialog占位文件
 *
 */

public class DialogPlaceholder {}

package com.baidu.ocr.sdk.model;

/** Stand-in for Baidu OCR's access token (README, "stubs/"): the sign-in's result, holding nothing here. */
public class AccessToken {
}

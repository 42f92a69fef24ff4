package com.miremex.library.model;

/**
 * Reply of a coupon exchange request (UserExchangeApplyJson), parsed from its single-object
 * array. Nothing reads its fields yet, so it declares none.
 */
public class ApplyQuanModel {

}

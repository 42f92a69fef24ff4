package com.miremex.library.model;

/**
 * Reply of a search count query (GetSearchCountJson), parsed from its single-object array.
 * Nothing reads its fields yet, so it declares none.
 */
public class SearchCountModel {

}

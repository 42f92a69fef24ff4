package com.miremex.library.model;

/**
 * One category a user can subscribe pushes to; the push list is the category menu, so it has
 * the menu's shape and its MenuUrl is the push tag.
 */
public class PushTagModel extends MenuModel {

}

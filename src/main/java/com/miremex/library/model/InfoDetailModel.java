package com.miremex.library.model;

/**
 * Old-generation name of an info detail; it is the current bean, so it can be handed to the
 * code that takes com.miremex.bean.infodetail.InfoDetailModel.
 */
public class InfoDetailModel extends com.miremex.bean.infodetail.InfoDetailModel {

}

package com.miremex.bean.buying.commodity;

import java.util.ArrayList;
import java.util.List;

/**
 * One attribute group of a commodity ("attributeTagFormatJson" item), e.g. tagDisplay "颜色"
 * with the values ["红", "蓝"]. tagValueDataBeanList holds one TagValueDataBean per value, in the
 * same order, so a position indexes both lists.
 */
public class AttributeSelectBean {
    private String tagDisplay;
    private String tagDisplayCN;//中文名，可为空
    /**
     * Only setTagValueData keeps this list and tagValueDataBeanList in step. Adding to the list
     * returned by getTagValueData creates no bean.
     */
    private List<String> tagValueData = new ArrayList<String>();
    private List<TagValueDataBean> tagValueDataBeanList = new ArrayList<TagValueDataBean>();

    public String getTagDisplay() {
        return tagDisplay;
    }

    public void setTagDisplay(String tagDisplay) {
        this.tagDisplay = tagDisplay;
    }

    public String getTagDisplayCN() {
        return tagDisplayCN;
    }

    public void setTagDisplayCN(String tagDisplayCN) {
        this.tagDisplayCN = tagDisplayCN;
    }

    public List<String> getTagValueData() {
        return tagValueData;
    }

    /**
     * Also rebuilds tagValueDataBeanList, one fresh (unchecked, enabled) bean per value.
     */
    public void setTagValueData(List<String> tagValueData) {
        this.tagValueData = tagValueData;
        // This builds a new list, so earlier beans and their checked state are dropped. A null
        // list of values leaves it empty, not null.
        tagValueDataBeanList = new ArrayList<TagValueDataBean>();
        if (tagValueData != null) {
            for (String value : tagValueData) {
                tagValueDataBeanList.add(new TagValueDataBean(value));
            }
        }
    }

    public List<TagValueDataBean> getTagValueDataBeanList() {
        return tagValueDataBeanList;
    }
}

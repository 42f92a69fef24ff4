package com.miremex.bean;

/**
 * One user message (GetMessageListHtmlJson), and also the unread counts
 * (UserMessageCountQueryJson): a reply fills only the fields it carries.
 */
public class MessageModel {
    /**
     * HTML, not plain text, so it has to be rendered as HTML.
     */
    private String MessageContent;//消息内容（HTML）
    private String MessageTime;
    /**
     * Only the count reply fills the two counts; in a message item they stay 0.
     */
    private int SystemMessageCount;//未读系统消息数
    private int MineMessageCount;//未读个人消息数

    public String getMessageContent() {
        return MessageContent;
    }

    public void setMessageContent(String messageContent) {
        MessageContent = messageContent;
    }

    public String getMessageTime() {
        return MessageTime;
    }

    public void setMessageTime(String messageTime) {
        MessageTime = messageTime;
    }

    public int getSystemMessageCount() {
        return SystemMessageCount;
    }

    public void setSystemMessageCount(int systemMessageCount) {
        SystemMessageCount = systemMessageCount;
    }

    public int getMineMessageCount() {
        return MineMessageCount;
    }

    public void setMineMessageCount(int mineMessageCount) {
        MineMessageCount = mineMessageCount;
    }
}

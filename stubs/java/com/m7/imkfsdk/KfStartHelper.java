// Stand-in for the 7moor customer-service SDK's KfStartHelper. The 7moor service can't be reached here, so no chat opens.
package com.m7.imkfsdk;

public class KfStartHelper {
    private static final KfStartHelper INSTANCE = new KfStartHelper();
    private String accessId, userName, userId;

    public static KfStartHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the values; 7moor's version opens the chat.
     */
    public void initSdkChat(String accessId, String userName, String userId) {
        this.accessId = accessId;
        this.userName = userName;
        this.userId = userId;
    }
}

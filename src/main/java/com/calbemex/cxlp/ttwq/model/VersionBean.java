/*
 * Wraps one AppVersionInfoBean with a download value, a mode, update content, and both a string
 * and an int version. The outer getter returns null until that nested object is set.
 */
package com.calbemex.cxlp.ttwq.model;

public class VersionBean {

    public AppVersionInfoBean appVersionInfo;	//版本信息

    public AppVersionInfoBean getAppVersionInfo() {
        return appVersionInfo;
    }

    public void setAppVersionInfo(AppVersionInfoBean appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
    }

    public static class AppVersionInfoBean {

        public String download;		//下载地址
        /**
         * Stored as an int, so a missing value reads as 0 rather than null and cannot be told
         * apart from an explicit 0.
         */
        public int mode;               //更新模式
        public String updateContent;	//更新内容
        public String version;			//版本号
        /**
         * Kept as an int next to the string version so it can be compared as a number: 12 > 9
         * holds, whereas the strings "12" and "9" sort the other way.
         */
        public int versionCode;		//版本号码

        public String getDownload() {
            return download;
        }

        public void setDownload(String download) {
            this.download = download;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public void setUpdateContent(String updateContent) {
            this.updateContent = updateContent;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }
    }
}

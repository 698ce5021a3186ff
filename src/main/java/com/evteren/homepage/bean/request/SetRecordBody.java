/*
 * Body recording a user action on a project: its id, name and type, plus the sender's uuid. Each
 * is set through its own setter, and unset ones stay null.
 */
package com.evteren.homepage.bean.request;

/**
 *用户行为记录请求
 */
public class SetRecordBody {
    private String projectId;
    private String projectName;
    private String projectType;
    private String sendUuid;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public void setSendUuid(String sendUuid) {
        this.sendUuid = sendUuid;
    }
}

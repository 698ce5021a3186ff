package com.example.interest.requestbody;

import java.util.List;

/**
 * Makes members admins (isAdmin "Y") or takes it back ("N") (api/groupuser/admin).
 */
public class SetAdminBody {

    private int groupId;
    private List<String> uuidList;
    private String isAdmin;

    public SetAdminBody(int groupId) {
        this.groupId = groupId;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }
}

package com.evteren.mine.bean.request;

/**
 * Asks for the group message history of one user.
 */
public class LoopGroupMesBody {
    private String uuid;

    public LoopGroupMesBody(String uuid) {
        this.uuid = uuid;
    }
}

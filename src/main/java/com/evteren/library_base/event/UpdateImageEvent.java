package com.evteren.library_base.event;

/**
 * A picture was removed from a picture grid; position is its index.
 */
public class UpdateImageEvent {
    private int position;

    public UpdateImageEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}

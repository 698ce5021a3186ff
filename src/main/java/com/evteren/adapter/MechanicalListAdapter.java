package com.evteren.adapter;

import android.content.Context;

/**
 * 机械详情页下方的其他机械: the rows of MechanicalListAdapter2; a tap opens that machine's own
 * detail screen.
 */
public class MechanicalListAdapter extends MechanicalListAdapter2 {

    public MechanicalListAdapter(Context context) {
        super(context);
    }
}

package com.veldatro.bbaj.adapter;

import android.content.Context;

/**
 * Photo grid of the start-service screen (ActionServiceActivity); it works as GridImageAdapter does.
 */
public class ActionServiceGridImageAdapter extends GridImageAdapter {

    public ActionServiceGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}

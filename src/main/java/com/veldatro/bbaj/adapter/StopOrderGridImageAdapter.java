package com.veldatro.bbaj.adapter;

import android.content.Context;

/**
 * Photo grid of the stop-service screen (StopOrderActivity); it works as GridImageAdapter does.
 */
public class StopOrderGridImageAdapter extends GridImageAdapter {

    public StopOrderGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}

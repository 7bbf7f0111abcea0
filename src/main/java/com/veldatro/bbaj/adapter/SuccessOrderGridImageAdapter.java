package com.veldatro.bbaj.adapter;

import android.content.Context;

/**
 * Photo grid of the finish-service screen (SuccessOrderActivity); it works as GridImageAdapter does.
 */
public class SuccessOrderGridImageAdapter extends GridImageAdapter {

    public SuccessOrderGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}

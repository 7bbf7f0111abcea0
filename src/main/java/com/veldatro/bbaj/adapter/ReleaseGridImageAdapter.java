package com.veldatro.bbaj.adapter;

import android.content.Context;

/**
 * Photo grid of the post-order screen (ReleaseOrderActivity); it works as GridImageAdapter does.
 */
public class ReleaseGridImageAdapter extends GridImageAdapter {

    public ReleaseGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}

package com.veldatro.bbaj.adapter;

import android.content.Context;

/**
 * Photo grid of the become-a-provider screen (ServerActivity); it works as GridImageAdapter does.
 */
public class ServerGridImageAdapter extends GridImageAdapter {

    public ServerGridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        super(context, addPicClickListener);
    }
}

/*
 * Plain ViewHolder for an inflated row; binders reach child views through itemView.
 */
package com.galbedex.widget.dialog.base.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ListHolder extends RecyclerView.ViewHolder {
    public ListHolder(@NonNull View itemView) {
        super(itemView);
    }
}

// Stand-in for convenientbanner's OnItemClickListener (no registry serves it).
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}

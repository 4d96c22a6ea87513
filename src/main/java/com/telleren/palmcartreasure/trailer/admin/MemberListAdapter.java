/*
 * Shows members as tappable names whose background marks their state, in one of two modes chosen
 * by setMode. In mode 0 tapping moves the group-leader flag: tapping the leader clears it, and
 * tapping another member clears the first leader found and marks the tapped one. Any other mode
 * toggles each member's selected flag on its own. The flags live on the Member objects, so they
 * survive rebinding.
 */
package com.telleren.palmcartreasure.trailer.admin;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telleren.palmcartreasure.R;
import com.telleren.palmcartreasure.adapter.BaseRecyclerAdapter;
import com.telleren.palmcartreasure.adapter.ViewHolder;
import com.telleren.palmcartreasure.model.Member;

import java.util.List;

public class MemberListAdapter extends BaseRecyclerAdapter<Member> {

    private Callback callback;
    /**
     * A value of 0 means leader choice, and any other value means multi-select. Rows already bound
     * keep their old listener until they are bound again.
     */
    private int mode;

    public MemberListAdapter(Context context, List<Member> items, boolean useItemClick) {
        super(context, items, useItemClick);
    }

    /**
     * A linear scan that returns the first member flagged as leader, or -1 if there is none. It is
     * used to clear the old leader before a new one is set.
     */
    private int findGroupLeaderIndex() {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isGroupLeader()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void convert(ViewHolder holder, Member member) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(member.getName());

        View.OnClickListener onClickListener;
        // The listener is replaced on every bind because views are reused for different members.
        // Each lambda captures this bind's member and TextView.
        if (mode == 0) {
            if (member.isGroupLeader()) {
                tvName.setBackgroundResource(R.drawable.bg_rounded_primary);
            } else {
                tvName.setBackgroundResource(R.drawable.bg_rounded_dark_f);
            }
            onClickListener = v -> {
                if (member.isGroupLeader()) {
                    // Clearing only affects this row, so its background is updated directly
                    // without a list refresh.
                    member.setGroupLeader(false);
                    tvName.setBackgroundResource(R.drawable.bg_rounded_dark_f);
                } else {
                    // For example, with the leader at 2, tapping 5 clears 2 and sets 5. A full
                    // refresh is needed because the old leader's row is a different view that must
                    // also change colour.
                    int index = findGroupLeaderIndex();
                    if (index != -1) {
                        mData.get(index).setGroupLeader(false);
                    }
                    member.setGroupLeader(true);
                    notifyDataSetChanged();
                }
            };
        } else {
            if (member.isSelected()) {
                tvName.setBackgroundResource(R.drawable.bg_rounded_primary);
            } else {
                tvName.setBackgroundResource(R.drawable.bg_rounded_dark_f);
            }
            onClickListener = v -> {
                // The colour is picked from the state before the flip. A selected member turns
                // dark and becomes unselected, and an unselected one turns primary and becomes
                // selected.
                tvName.setBackgroundResource(member.isSelected() ?
                        R.drawable.bg_rounded_dark_f : R.drawable.bg_rounded_primary);
                member.setSelected(!member.isSelected());
            };
        }
        tvName.setOnClickListener(onClickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member;
    }

    public interface Callback {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}

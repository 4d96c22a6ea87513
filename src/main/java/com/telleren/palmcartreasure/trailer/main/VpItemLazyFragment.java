/*
 * Dialog fragment holding six text views that VpItemLazyFragment_ViewBinding fills in from the
 * layout.
 */
package com.telleren.palmcartreasure.trailer.main;

import android.widget.TextView;

import com.telleren.palmcartreasure.base.BaseDialogFragment;

public class VpItemLazyFragment extends BaseDialogFragment {
  TextView tvPlate;
  TextView tvName;
  TextView tvMents;
  TextView tvDistance;
  TextView tvTag;
  TextView tvStatus;
}

/*
 * Empty Fragment base for dialog screens that adds no behaviour of its own.
 */
package com.telleren.palmcartreasure.base;

import androidx.fragment.app.Fragment;

public abstract  class BaseDialogFragment extends Fragment {

}

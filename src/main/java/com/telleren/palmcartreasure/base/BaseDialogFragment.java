package com.telleren.palmcartreasure.base;

import androidx.fragment.app.h_2;

public abstract  class BaseDialogFragment extends h_2 {

}

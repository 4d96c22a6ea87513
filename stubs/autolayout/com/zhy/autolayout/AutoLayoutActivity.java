// Stand-in for AutoLayout 1.4 (com.zhy.autolayout): the base activity of the app's screens. The
// stand-in is a plain AppCompatActivity; views that scale their children use AutoLayoutHelper.
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}

// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities (both BaseActivity classes extend it).
 */
public class BaseGTActivity extends AppCompatActivity {
}

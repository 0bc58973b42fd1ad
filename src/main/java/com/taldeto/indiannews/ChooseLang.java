/*
 * An empty Fragment subclass with no views, state or behaviour.
 */
package com.taldeto.indiannews;

import android.app.Fragment;

public class ChooseLang extends Fragment{
}

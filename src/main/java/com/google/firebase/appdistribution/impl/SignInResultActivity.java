/*
 * Activity that logs a verbose message saying the tester is signing in and then finishes at once,
 * without showing anything of its own.
 */
package com.google.firebase.appdistribution.impl;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class SignInResultActivity extends AppCompatActivity {

  private static final String TAG = "SignInResultActivity";

  @Override
  public void onCreate(@NonNull Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    LogWrapper.v(TAG, "The tester is signing in");

    finish();
  }
}

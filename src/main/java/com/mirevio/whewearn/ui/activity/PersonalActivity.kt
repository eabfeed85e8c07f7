/*
 * Shows the activity_revoke layout and nothing else, with no presenter, listeners or loaded data.
 */
package com.mirevio.whewearn.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.mirevio.whewearn.R

class PersonalActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revoke)
    }
}

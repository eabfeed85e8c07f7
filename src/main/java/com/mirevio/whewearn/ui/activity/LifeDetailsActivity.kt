/*
 * Displays the activity_life_details layout and does nothing more: no presenter, listeners or data
 * loading.
 */
package com.mirevio.whewearn.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.mirevio.whewearn.R

class LifeDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_life_details)
    }
}

/*
 * Shows the agent commission screen by inflating its layout and does nothing else.
 */
package com.mirevio.whewearn.ui.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.mirevio.whewearn.R

class AgentCommissionActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agent_commission)
    }
}

/*
 * Hosts the Compose UI and hands EntryPoint a FuelViewModel from viewModels(), so the same
 * instance survives configuration changes such as rotation.
 */
package com.talvivik.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.viewmodel.FuelViewModel

class MainActivity : ComponentActivity() {

    private val viewModel: FuelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            EntryPoint(viewModel = viewModel)
        }
    }
}

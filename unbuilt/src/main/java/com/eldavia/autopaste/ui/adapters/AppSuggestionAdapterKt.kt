package com.eldavia.autopaste.ui.adapters

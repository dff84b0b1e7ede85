/*
 * Finds the NavHostFragment in container sectionId and returns its first child fragment, or null
 * when the container isn't a NavHostFragment or holds no fragments.
 */
package com.eldavia.autopaste.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

fun FragmentActivity.getCurrentFragment(sectionId: Int): Fragment? {
    val navHostFragment = supportFragmentManager.findFragmentById(sectionId) as? NavHostFragment
    val navFragments = navHostFragment?.childFragmentManager?.fragments
    return navFragments?.getOrNull(0)
}

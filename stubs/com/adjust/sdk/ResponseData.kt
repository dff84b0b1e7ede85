// Stand-in for the listener payloads of the Adjust SDK 4.x (not served here). The Adjust stand-in
// makes none of them, so they carry nothing.
package com.adjust.sdk

class AdjustAttribution

class AdjustEventSuccess

class AdjustEventFailure

class AdjustSessionSuccess

class AdjustSessionFailure

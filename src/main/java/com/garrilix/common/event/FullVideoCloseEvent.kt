package com.garrilix.common.event

/** Posted when a full-screen video closes: the [position] it was shown for. */
class FullVideoCloseEvent(var position: Int)

/*
 * Top-level functions that each wrap a single Android or JDK constructor or call, exposing media
 * builders, codec performance points, priority queues and an app bar setter as plain functions.
 */
package com.google.firebase

import java.util.Comparator

fun createAudioTrackBuilder(): android.media.AudioTrack.Builder {
    return android.media.AudioTrack.Builder()
}

fun createPerformancePoint(width: Int, height: Int, frameRate: Int): android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint {
    return android.media.MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)
}

fun createNetworkEventBuilder(): android.media.metrics.NetworkEvent.Builder {
    return android.media.metrics.NetworkEvent.Builder()
}

fun createPlaybackErrorEventBuilder(): android.media.metrics.PlaybackErrorEvent.Builder {
    return android.media.metrics.PlaybackErrorEvent.Builder()
}

fun createPlaybackStateEventBuilder(): android.media.metrics.PlaybackStateEvent.Builder {
    return android.media.metrics.PlaybackStateEvent.Builder()
}

/**
 * A null comparator makes the queue use natural ordering, so T must then be Comparable or adding
 * elements throws ClassCastException.
 */
fun <T> createPriorityQueue(comparator: Comparator<in T>?): java.util.PriorityQueue<T> {
    return java.util.PriorityQueue<T>(comparator)
}

fun noOp() {}

/**
 * Marks the app bar as a keyboard navigation cluster root, so cluster-jump keys can move focus to
 * it.
 */
fun setKeyboardNavigationCluster(receiver: com.google.android.material.appbar.AppBarLayout, isCluster: Boolean) {
    return receiver.setKeyboardNavigationCluster(isCluster)
}

fun noOpSecondary() {}

fun noOpTertiary() {}

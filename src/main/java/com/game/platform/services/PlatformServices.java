package com.game.platform.services;

import com.dordemex.engine.Lifecycle;

/**
 * What a platform launcher offers the game; it is handed to the game as its Lifecycle.
 */
public interface PlatformServices extends Lifecycle {
}

package com.ralvivan.driverschool.view.RefreshAndLoadMore;

/**
 * Offset of the pulled header or footer, handed to PtrUIHandler.onUIPositionChange. Nothing in
 * the app reads it yet, so it carries no members.
 */
public class PtrIndicator {
}

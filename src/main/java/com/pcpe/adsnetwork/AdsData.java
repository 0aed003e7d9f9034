package com.pcpe.adsnetwork;

import java.util.ArrayList;

/**
 * The cross-promotion apps that were loaded (links and icon urls at the same positions) and the
 * last one tapped.
 */
public class AdsData {
    public static ArrayList appLinks = new ArrayList();
    public static ArrayList appIcons = new ArrayList();
    public static int clickedPosition;
    public static String clickedLink;
}

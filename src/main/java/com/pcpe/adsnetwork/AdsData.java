package com.pcpe.adsnetwork;

import java.util.ArrayList;

public class AdsData {
    public static ArrayList appLinks = new ArrayList();
    public static ArrayList appIcons = new ArrayList();
    public static int clickedPosition;
    public static String clickedLink;
}

package com.evsario.data.model;

import com.evsario.data.db.tables.Offer;

import java.util.ArrayList;

/**
 * Предложения
 */
public class Offers extends ArrayList<Offer> {}

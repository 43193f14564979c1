/*
 * Empty request type: it has no fields, methods or behavior of its own.
 */
package ge.beeline.odp.mvvm.main.gbs.model;

public class GbsUploadHistoryRequest {}

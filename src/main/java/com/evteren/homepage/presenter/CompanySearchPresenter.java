/*
 * Declares an empty class that has no fields or methods.
 */
package com.evteren.homepage.presenter;

public class CompanySearchPresenter {
}

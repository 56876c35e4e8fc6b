/*
 * Stand-in for the user centre's function filter, which no registry serves: the stand-in user
 * centre knows every function, so every request that is not excluded passes.
 */
package com.calvatro.user.client.filter;

public class FunctionFilter extends AbstractUserFilter {
}

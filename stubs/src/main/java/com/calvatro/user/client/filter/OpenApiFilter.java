/*
 * Stand-in for the user centre's open API filter, which no registry serves: the stand-in user
 * centre knows every open API caller, so every request that is not excluded passes.
 */
package com.calvatro.user.client.filter;

public class OpenApiFilter extends AbstractUserFilter {
}

// Stand-in for Paper's PlayerProfile: a player's identity as a skull shows it.
package com.destroystokyo.paper.profile;

public interface PlayerProfile {
}

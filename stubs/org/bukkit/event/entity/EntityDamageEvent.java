// Stand-in for Bukkit's EntityDamageEvent: the cause of the damage.
package org.bukkit.event.entity;

public class EntityDamageEvent {
    private final DamageCause cause;

    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public enum DamageCause {
        ENTITY_ATTACK, VOID, SUICIDE, KILL
    }
}

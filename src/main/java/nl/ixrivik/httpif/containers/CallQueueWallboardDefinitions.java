package nl.ixrivik.httpif.containers;

import java.util.List;

/**
 * Read-only definition of one wallboard; no field has a setter and agents has no getter, showing
 * only in toString.
 */
public class CallQueueWallboardDefinitions {

    public static class CallQueueAgent {

        private String id;
        private String name;

        /**
         * Return the unique ID of the CallQueue agent.
         * 
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * Returns the name of the CallQueue agent.
         * 
         * @return The name of the agent
         */
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "CallQueueAgent [id=" + id + ", name=" + name + "]";
        }

    }

    public static class WallboardEntry {

        private String id;
        private String name;
        /**
         * The two thresholds are kept as separate ints; this class does not check their order.
         */
        private int threshold1;
        private int threshold2;

        /**
         * Returns the unique ID of the wallboard entry.
         * 
         * @return the id
         */
        public String getId() {
            return id;
        }

        /**
         * Returns the name of the wallboard entry.
         * 
         * @return the name
         */
        public String getName() {
            return name;
        }

        /**
         * Returns the first threshold.
         * 
         * @return the threshold1
         */
        public int getThreshold1() {
            return threshold1;
        }

        /**
         * Returns the second threshold.
         * 
         * @return the threshold2
         */
        public int getThreshold2() {
            return threshold2;
        }

        @Override
        public String toString() {
            return "WallboardEntry [id=" + id + ", name=" + name + ", threshold1=" + threshold1 + ", threshold2=" + threshold2 + "]";
        }

    }

    private String id;
    private String name;
    private List<WallboardEntry> entries;
    private List<CallQueueAgent> agents;
    /**
     * The misspelt "Avarage" is part of the field and getter names, so renaming changes the public
     * API.
     */
    private int agentAvarageCallDurationThreshold1;
    private int agentAvarageCallDurationThreshold2;

    /**
     * Returns the wallboard id.
     * 
     * @return the wallboardId
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the wallboard entry descriptors. Each entry has its own id.
     * 
     * @return the entries
     */
    public List<WallboardEntry> getEntries() {
        return entries;
    }

    /**
     * Returns the first threshold for the average call duration of the agents in the callQueue.
     * 
     * @return The agentAvarageCallDurationThreshold1
     */
    public int getAgentAvarageCallDurationThreshold1() {
        return agentAvarageCallDurationThreshold1;
    }

    /**
     * Returns the second threshold for the average call duration of the agents in the callQueue.
     * 
     * @return The agentAvarageCallDurationThreshold2
     */
    public int getAgentAvarageCallDurationThreshold2() {
        return agentAvarageCallDurationThreshold2;
    }

    @Override
    public String toString() {
        // Fails with a NullPointerException if entries or agents is null, since listToString
        // iterates them directly.
        return "WallboardDefinitions [wallboardId=" + id + ", name=" + name + ", entries=" + listToString(entries) + ", agents=" + listToString(agents) + ", agentAvarageCallDurationThreshold1=" + agentAvarageCallDurationThreshold1 + ", agentAvarageCallDurationThreshold2=" + agentAvarageCallDurationThreshold2 + "]";
    }

    /**
     * Converts a list to a comma separated list
     * 
     * @param list
     *            The list to convert
     * @return A comma separated String
     */
    private static String listToString(List<?> list) {
        // Same joining as in CallQueueStatistics: "a,b" for two elements, "" for none.
        StringBuilder builder = new StringBuilder();
        for (Object o : list) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(o);
        }
        return builder.toString();
    }

}

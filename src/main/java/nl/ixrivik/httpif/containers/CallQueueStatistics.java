package nl.ixrivik.httpif.containers;

import java.util.Date;
import java.util.List;

/**
 * Contains the callQueue statistics data.
 *
 */
public class CallQueueStatistics {

	/**
	 * Contains the callQueue agent statistics data.
	 *
	 */
	public static class CallQueueAgentStatistics {

		/**
		 * Fields have no setters; they are filled only by whatever deserialises this class.
		 */
		private int activeCalls;
		private boolean connected;

		private String id;
		private Date logonTime;

		private String name;
		private int numCalls;

		private Date oldestCallStartTime;
		/**
		 * Kept as a long while numCalls and activeCalls are ints.
		 */
		private long totalCallDuration;

		/**
		 * Returns the number of active calls for the agent.
		 *
		 * @return the activeCalls
		 */
		public int getActiveCalls() {
			return activeCalls;
		}

		/**
		 * Returns the unique ID of the callQueue agent.
		 *
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * Returns the number of calls of the callQueue agent.
		 *
		 * @return the numCalls
		 */
		public int getNumCalls() {
			return numCalls;
		}

		/**
		 * Returns the name of the callQueue agent.
		 *
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * Returns the start time of the oldest call.
		 *
		 * @return the oldestCallStartTime
		 */
		public Date getOldestCallStartTime() {
			return oldestCallStartTime;
		}

		/**
		 * Returns the time at which the callQueue agent logged on.
		 *
		 * @return the logonTime
		 */
		public Date getLogonTime() {
			return logonTime;
		}

		/**
		 * Returns the total call duration of this agent.
		 *
		 * @return the totalCallDuration
		 */
		public long getTotalCallDuration() {
			return totalCallDuration;
		}

		/**
		 * Indicates whether the agent is connected.
		 *
		 * @return the connected
		 */
		public boolean isConnected() {
			return connected;
		}

		/**
		 * isConnected is not included in this text.
		 */
		@Override
		public String toString() {
			return "CallQueueAgentInfo [id=" + id + ", name=" + name + ", logonTime=" + logonTime	+ ", totalCallDuration=" + totalCallDuration
					+ ", numCalls=" + numCalls + ", activeCalls=" + activeCalls + ", oldestCallStartTime=" + oldestCallStartTime + "]";
		}

	}

	/**
	 * Contains a statistical value of the specific call queue. The CallQueueStatisticalValue contains a statistical type for which you retrieved the values, and a corresponding value.
	 *
	 */
	public static class CallQueueStatisticalValue {

		private String id;
		private int value;

		/**
		 * Returns the statistical type of this value.
		 *
		 * @return the id
		 */
		public String getId() {
			return id;
		}

		/**
		 * Returns the value of the queue.
		 *
		 * @return the value
		 */
		public int getValue() {
			return value;
		}

		@Override
		public String toString() {
			return id + "=" + value;
		}

	}

	/**
	 * Both lists stay null unless filled from outside, and toString then fails on them.
	 */
	private List<CallQueueStatisticalValue> accumulatedStatistics;
	private List<CallQueueAgentStatistics> agentsStatistics;
	private String id;

	/**
	 * Returns the ID of the CallQueue.
	 *
	 * @return the id of the queue
	 */
	public String getId() {
		return id;
	}

	/**
	 * Returns the list of agents belonging to this call queue, and their associated statistics data.
	 *
	 * @return the agentsStatistics
	 */
	public List<CallQueueAgentStatistics> getAgentsStatistics() {
		return agentsStatistics;
	}

	/**
	 * Returns the list of {@link CallQueueStatisticalValue CallQueueStatisticalValues}. This list contains a set of objects which describe the current value of the various numbers related to
	 * the callQueue.
	 *
	 * @return the accumulatedStatistics
	 */
	public List<CallQueueStatisticalValue> getAccumulatedStatistics() {
		return accumulatedStatistics;
	}

	/**
	 * Converts a list into a comma separated list.
	 *
	 * @param list
	 *            The list to convert
	 * @return the comma separated String
	 */
	private static String listToString(List<?> list) {
		// Commas go only between elements, so the list [a=1, b=2] prints as "a=1,b=2" and an empty
		// list prints "".
		StringBuilder builder = new StringBuilder();
		// A null list throws a NullPointerException here.
		for (Object o : list) {
			if (builder.length() > 0) {
				builder.append(",");
			}
			builder.append(o);
		}
		return builder.toString();
	}

	@Override
	public String toString() {
		return "CallQueueStatistics [id=" + id + ", callQueueStatistics=" + listToString(accumulatedStatistics) + ", agentsStatistics=" + listToString(agentsStatistics) + "]";
	}

}
